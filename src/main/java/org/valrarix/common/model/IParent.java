package org.valrarix.common.model;

/**
 * 根信息接口
 */
public interface IParent extends IBaseObject
{

    /** 空对象数组 */
    public final static IParent[] EMPTY = new IParent[0];

    /**
     * 增加下级对象，构建树形结构
     */
    public void addChild();

    /**
     * 树形结构的初始化
     * @param ctx 会话上下文对象
     */
    public void init(IContext ctx);

    /**
     * 复制，取树形结构中对应的参数
     * @param source 源对象
     */
    public void copyValues(IParent source);

    /**
     * 树形结构删除对应参数处理
     * @param index 取得记录索引
     */
    public void updateSubUrls(int index);

    /**
     * 取下级路径
     * @param value 下级对象
     * @return 下级路径
     */
    public String getSubUrl(Object value);

}
