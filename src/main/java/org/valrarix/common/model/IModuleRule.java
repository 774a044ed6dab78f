package org.valrarix.common.model;

import java.io.Serializable;

/**
 * 模块规则接口
 */
public interface IModuleRule<E extends IModule> extends Serializable
{

    /**
     * 执行规则
     * @param module 执行的模块
     */
    public void invoke(E module);

}
