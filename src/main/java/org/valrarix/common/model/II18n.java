package org.valrarix.common.model;

import java.util.Locale;

/**
 * I18n接口
 */
public interface II18n
{

    /**
     * 国际化关键字
     */
    public static final String I18N_IDENT = "/";

    /**
     * 国际化参照
     * @param locale 区域
     * @param res 文件
     * @param key 代码
     * @return 替换结果
     */
    public String getString(Locale locale, String res, String key);

    /**
     * 国际化参照
     * @param locale 区域
     * @param key 代码
     * @return 替换结果
     */
    public String getString(Locale locale, String key);

}
