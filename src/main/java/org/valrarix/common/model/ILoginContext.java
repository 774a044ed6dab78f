package org.valrarix.common.model;

import java.sql.Connection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.valrarix.exception.ContainerException;

/**
 * 登录接口
 */
public interface ILoginContext extends IDispose
{

    /** 证书 */
    public static final String CERTS = "certs";
    /** 会话 */
    public static final String SESSION = "session";
    /** 请求 */
    public static final String REQUEST = "request";

    /**
     * 实体用户认证
     * @param con 数据库连接
     * @param params 参数
     * @return true 用户存在
     */
    public boolean auth(Connection con, Map params) throws ContainerException;

    /**
     * 实体用户登录
     * @param con 数据库连接
     * @param params 参数
     * @return 结果
     */
    public boolean login(Connection con, Map params) throws ContainerException;

    /**
     * 实体用户退出
     * @param con 数据库连接
     */
    public void logout(Connection con) throws ContainerException;

    /**
     * 首页
     */
    public String getHomePageName();

    /**
     * 主交易
     */
    public String getHomeTransaction();

    /**
     * 登录信息
     */
    public Object getValue(String name);

    /**
     * 主菜单
     */
    public IMenuItem getMenu();

    /**
     * 菜单头
     */
    public List<IMenuItem> getHeader();

    /**
     * 回调
     */
    public boolean callback();

    /**
     * 区域
     */
    public Locale getLocale();

    /**
     * 实体参数
     */
    public String getEntity();

    /**
     * 登录错误信息
     */
    public String getErrorText();

    /**
     * 是否已经登录
     */
    public boolean isLogon();

    /**
     * 取登录用户
     */
    public String getLoginUser();

    /**
     * 取客户编号
     */
    public String getCustomNumber();

    /**
     * 保留目前的状态信息
     */
    public static class Result
    {

        /**
         * A public mutable field with no accessors, so any holder of the instance can change it.
         * It starts false and stays false until some code sets it. The class is static, so it can
         * be created without a login context instance.
         */
        public boolean flag = false;

    }

}
