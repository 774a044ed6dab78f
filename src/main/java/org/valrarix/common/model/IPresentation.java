package org.valrarix.common.model;

import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.exception.ContainerException;

/**
 * 展示器接口
 */
public interface IPresentation extends IDispose
{

    /**
     * Interface fields are static and final, so every implementation shares this one log, named
     * after IPresentation and not after the implementing class. A field named log declared in an
     * implementation hides this one. Every method below declares ContainerException, so even plain
     * queries such as noError or isVisible must be called where that exception is handled.
     */
    public final static Log log = LogFactory.getLog(IPresentation.class);

    /**
     * 是否无错误
     */
    public boolean noError() throws ContainerException;

    /**
     * 程序执行请求
     */
    public void clearRequest() throws ContainerException;

    /**
     * 关闭窗口
     * @param wid 窗口
     */
    public void close(IPanel wid) throws ContainerException;

    /**
     * 进入窗口
     * @param wid 进入画面名字
     */
    public void chain(String wid) throws ContainerException;

    /**
     * 退出
     */
    public void logout() throws ContainerException;

    /**
     * 窗口显示
     * @param wid 当前窗口
     */
    public void popup(IPanel wid) throws ContainerException;

    /**
     * 伪窗口显示
     * @param wid 当前窗口
     */
    public void popupOnly(IPanel wid) throws ContainerException;

    /**
     * 域检查失败
     * @param data 输入错误域
     * @param message 补充信息
     * @param objs 参数
     */
    public void error(IDatafield data, String message, Object... objs) throws ContainerException;

    /**
     * 程序错误 message
     * @param code 代码
     * @param message 程序错误信息
     */
    public void message(String code, String message) throws ContainerException;

    /**
     * 程序错误 message
     * @param th 程序错误信息
     */
    public void message(Throwable th) throws ContainerException;

    /**
     * 程序错误 message
     * @param code 代码
     * @param message 程序错误信息
     * @return true or flase, choice from MessageBox.
     */
    public boolean prompt(String code, String message) throws ContainerException;

    /**
     * 域是否必输
     */
    public void setRequired(IBaseObject data) throws ContainerException;

    /**
     * 域是否必输
     */
    public void setNotRequired(IBaseObject data) throws ContainerException;

    /**
     * 域是否必输？
     * @param data 当前域
     * @return 是否必须输入
     */
    public boolean isRequired(IBaseObject data) throws ContainerException;

    /**
     * 使能域
     * @param data 当前域
     */
    public void enable(IBaseObject data) throws ContainerException;

    /**
     * 域禁用
     * @param data 当前域
     */
    public void disable(IBaseObject data) throws ContainerException;

    /**
     * 域是允许输入
     * @param data 当前域
     */
    public boolean isEnabled(IBaseObject data) throws ContainerException;

    /**
     * 显示域
     * @param data 域
     */
    public void visible(IBaseObject data) throws ContainerException;

    /**
     * 隐藏域
     */
    public void invisible(IBaseObject data) throws ContainerException;

    /**
     * 域是否显示
     * @param data 当前域
     */
    public boolean isVisible(IBaseObject data) throws ContainerException;

    /**
     * 值修改？
     * @param data 当前域
     */
    public void setModified(IBaseObject data) throws ContainerException;

    /**
     * 重置修改属性
     */
    public void resetModified(IBaseObject data) throws ContainerException;

    /**
     * 返回数据是否修改
     * @param data 域
     * @return 是否修改
     */
    public boolean isModified(IBaseObject data) throws ContainerException;

    /**
     * 设定代码内容
     */
    public void setValues(IBaseObject data, List<CodetableItem> values) throws ContainerException;

    /**
     * 集合中增加或删除索引对应的记录内容.
     * @param list 集合
     * @param type 取 RowOpType.OP_REMOVE 和 RowOpType.OP_INSERT 等，分别表示删除和增加对应行
     * @param index 索引位置
     * @param count 增加或删除记录条数
     */
    public void listRowChange(IModuleList list, RowOpType type, int index, int count) throws ContainerException;

    /**
     * 选中集合中记录位置
     * @param list 集合
     * @return 选中的位置.
     */
    public int getSelectedRowIndex(IModuleList list) throws ContainerException;

    /**
     * 设置集合中选中的记录位置
     * @param list 集合
     * @param index 索引位置
     */
    public void setSelectedRowIndex(IModuleList list, int index) throws ContainerException;

    /**
     * 保存对象到JS对象链表中
     * @param view 打开的画面
     * @param parameter 加载到JS链表中的全局名字
     */
    public void saveDisplay(IPanel view, String parameter) throws ContainerException;

    /**
     * 保存对象到JS对象链表中
     * @param views 打开的画面
     * @param parameter 引用到JS链表中的全局名字
     */
    public void saveDisplay(IPanel[] views, String parameter) throws ContainerException;

    /**
     * 显示魔窗查询结果
     * @param popup 魔窗名
     * @param keyname 魔窗对象名
     */
    public void showDisplay(String popup, String keyname) throws ContainerException;

    /**
     * 显示魔窗查询结果
     * @param dspl 魔窗
     * @param keyname 魔窗对象名
     * @param width 魔窗宽度
     * @param height 魔窗高度
     */
    public void showDisplay(String dspl, String keyname, int width, int height) throws ContainerException;

    /**
     * Codetable实例
     * @return 代码值实例
     */
    public ICodetable getCodetableInstance() throws ContainerException;

    /**
     * I18n实例
     * @return I18N实例
     */
    public II18n getI18nInstance() throws ContainerException;

    /**
     * 口令域过滤器
     * @return 口令过滤器
     */
    public IFilter getPasswordFilter() throws ContainerException;

    /**
     * 根路径
     * @return 工程根路径
     */
    public String getRootPath() throws ContainerException;

    /**
     * 是否进行后台处理
     * @return true 为后台处理, false为 GUI 处理
     */
    public boolean isBackground() throws ContainerException;

    /**
     * 是否运行在调试环境
     * @return true 为调试模式
     */
    public boolean isDebugMode() throws ContainerException;

    /**
     * 返回国际化信息
     * @param key 国际化KEY
     * @return 国际化KEY的内容
     */
    public String getI18nValue(String key) throws ContainerException;

    /**
     * 返回国际化信息
     * @param key 国际化KEY
     * @return 国际化KEY的内容
     */
    public String getI18nValue(String key, String parameter) throws ContainerException;

    /**
     * 显示字段属性(覆盖DICTIONARY)
     * @param data 域
     * @param description 描述字串
     */
    public void setDescription(IDatafield data, String description) throws ContainerException;

    /**
     * 存储代码值.
     * @param locale 区域
     * @param codetableid 代码值ID
     * @param items 代码值
     */
    public void putCodetable(Locale locale, String codetableid, List<CodetableItem> items)
        throws ContainerException;

    /**
     * 查询代码值
     * @param locale 区域
     * @param codetableid 代码值ID
     * @return 代码值
     */
    public List<CodetableItem> getCodetable(Locale locale, String codetableid) throws ContainerException;

    /**
     * 取得代码值.
     * @param codeid 代码值ID
     * @return 代码值
     */
    public List<CodetableItem> getCodetable(String codeid) throws ContainerException;

    /**
     * 取代码值LABEL.
     * @param codetable 代码值ID
     * @param key 键
     * @return LABEL.
     */
    public String getCodetableLabel(String codetable, String key) throws ContainerException;

}
