package org.valrarix.common.model;

/**
 * 锁信息, returned by {@link IModuleSupport#lock(String, String)}.
 */
public class LockInfo
{
}
