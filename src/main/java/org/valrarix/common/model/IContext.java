package org.valrarix.common.model;

import java.util.Locale;

/**
 * 会话上下文接口
 */
public interface IContext
{

    /**
     * 取 GUI 接口
     * @return GUI 接口
     */
    public IPresentation getGui();

    /**
     * 设置 GUI 接口
     * @param gui GUI 接口
     */
    public void setGui(IPresentation gui);

    /**
     * 取模块支持接口
     * @return 模块 SUPPORT
     */
    public IModuleSupport getSupport();

    /**
     * 设置模块支持接口
     * @param support 模块支持接口
     */
    public void setSupport(IModuleSupport support);

    /**
     * 取模块会话接口
     * @return 模块会话接口
     */
    public IModuleSession getSession();

    /**
     * 设置模块会话接口
     * @param session 模块会话接口
     */
    public void setSession(IModuleSession session);

    /**
     * 登录参数接口
     * @return 登录参数接口
     */
    public ILoginContext getAuth();

    /**
     * 设置登录参数接口
     * @param auth 登录参数接口
     */
    public void setAuth(ILoginContext auth);

    /**
     * 取客户化区域，给客户自己定义的
     * @return 客户化区域
     */
    public Locale getLocale();

    /**
     * 取 locale 的 country 属性，便于程序的判断
     * @return 区域属性
     */
    public String getEntity();

    /**
     * 设置客户化区域
     * @param value 客户化区域
     */
    public void setLocale(Locale value);

    /** 写在域上的错误编码 */
    public int getError();

    /**
     * 设置域层次错误编码
     * @param value 错误编码
     */
    public void setError(int value);

    /**
     * 取主模块根节点
     * @return 主模块根节点
     */
    public IModuleRoot getRoot();

}
