package org.valrarix.common.model;

import java.io.Serializable;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模块对象bean 接口
 */
public interface IModule extends IParent
{

    /** 记录日志 */
    public final static Log log = LogFactory.getLog(IModule.class);

    /** 空模块数组 */
    public final static IModule[] EMPTY = new IModule[0];

    /**
     * 设置模块选中
     * @param selected 是否选中
     */
    public void setSelected(boolean selected);

    /**
     * 模块是否选中
     */
    public boolean isSelected();

    /**
     * 唯一标识
     * @return 主KEY值
     */
    public Serializable getIdentifier();

    /**
     * 批量参数设置<br>
     * 
     * @param results 参数值
     */
    public void setValues(IResult... results);

    /**
     * 判断对象是否增加过<br>
     * 
     * @return boolean
     */
    public boolean isChildAdded();

    /**
     * 克隆对象的实现.
     * @return 克隆对象
     */
    public IModule clone();

    /**
     * 拷贝数据
     * @param mod 数据源
     */
    public void copyValue(IModule mod);

    /**
     * 结果模块的循环对象
     */
    public Collection<IParent> getModules();

    /**
     * 结果模块变量的循环对象
     */
    public Collection<IDatafield> getDatafields();

    /**
     * 由名字检索对象
     * @param name 名字
     * @return 对应的对象
     */
    public IBaseObject get(String name);

    /**
     * 增加子对象
     * @param name 名字
     * @param obj 对象
     * @return 对应的对象
     */
    public IBaseObject put(String name, IBaseObject obj);

}
