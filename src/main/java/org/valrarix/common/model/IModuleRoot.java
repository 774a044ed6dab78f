package org.valrarix.common.model;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模块根对象接口
 */
public interface IModuleRoot extends IModule
{

    /** 记录日志 */
    public final static Log log = LogFactory.getLog(IModuleRoot.class);

}
