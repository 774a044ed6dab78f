/*
 * Wraps another datafield and forwards its value, rule and attribute calls to that host, while
 * keeping its own parent, name, url and disposed flag locally. The host must be supplied through
 * setHost before any forwarding method is called, since each one dereferences the host field
 * directly. dispose clears both the local fields and the host reference, so forwarding after
 * disposal throws a NullPointerException.
 */
package org.valrarix.common.impl;

import java.util.Set;

import org.valrarix.common.model.Event;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IEventRule;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IProxy;
import org.valrarix.common.model.IRule;

/**
 * 支持代理设计模式，调用转发给host对象
 * @param <E> 数据类型
 */
public class ProxyDatafield<E>
    implements IDatafield<E>, IProxy<IDatafield<E>>
{
    /**
     * Only the parent is fixed at construction; the host, name and url are filled in later through
     * their setters.
     */
    public ProxyDatafield(IParent parent) {
        this.parent = parent;
    }
    /** 持有直接的父对象才能知道路径结构 */
    protected IParent parent;

    /** host对象 */
    protected IDatafield<E> host;

    /** 地址 外面设置 */
    protected String url;

    /** 标识在父模块中的名字 */
    protected String name;

    /** 是否已经释放 */
    protected boolean disposed = false;

    /**
     * 释放持有的引用，只执行一次
     */
    @Override
    public synchronized void dispose() {
        // The flag check makes a second dispose a no-op, and synchronized keeps two threads from
        // clearing the fields at the same time.
        if (disposed)
            return;
        parent = null;
        // The host is only dereferenced here, not disposed, so whoever owns the host still has to
        // release it.
        host = null;
        url = name = null;
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void clear() {
        // Only the host's content is cleared; the proxy's own name, url and parent stay as they
        // were.
        host.clear();
    }

    @Override
    public void setHost(IDatafield<E> t) {
        // The host can be swapped at any time, and every later forwarded call goes to the new
        // target.
        this.host = t;
    }

    @Override
    public IDatafield<E> getHost() {
        return host;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public IParent getParent() {
        return parent;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void addCheckRule(IRule rule) {
        host.addCheckRule(rule);
    }

    @Override
    public void addEventRule(IEventRule rule) {
        host.addEventRule(rule);
    }

    @Override
    public Class getDataType() {
        // The data type reported is the host's, so it changes if a host of another type is set.
        return host.getDataType();
    }

    @Override
    public E getValue() {
        return host.getValue();
    }

    @Override
    public boolean invokeCheckRules(IContext context) {
        return host.invokeCheckRules(context);
    }

    @Override
    public boolean invokeEventRules(IContext context, Event event) {
        return host.invokeEventRules(context, event);
    }

    @Override
    public boolean invokeDefaultRules(IContext context) {
        return host.invokeDefaultRules(context);
    }

    @Override
    public E setValue(E value) {
        // Whatever the host's setValue returns is passed back unchanged.
        return host.setValue(value);
    }

    @Override
    public String toString(String format) {
        return host.toString(format);
    }

    @Override
    public void addDefaultRule(IRule rule) {
        host.addDefaultRule(rule);
    }

    @Override
    public Object getAttribute(String key) {
        return host.getAttribute(key);
    }

    @Override
    public Set getAttributeNameSet() {
        return host.getAttributeNameSet();
    }

    @Override
    public Object setAttribute(String key, Object value) {
        return host.setAttribute(key, value);
    }

}
