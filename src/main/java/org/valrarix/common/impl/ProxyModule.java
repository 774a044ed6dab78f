/*
 * Wraps a module and forwards data and attribute calls to its host, while keeping parent, name,
 * url and disposed state on the proxy itself. Structural calls are handled by the proxy instead:
 * addChild, init and updateSubUrls do nothing, and isChildAdded always answers true. As a result,
 * children and sub-urls are built only by the host. setHost must be called before any forwarding
 * method, and dispose drops the host reference without disposing the host.
 */
package org.valrarix.common.impl;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

import org.valrarix.common.model.IBaseObject;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IDatafield;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IProxy;
import org.valrarix.common.model.IResult;
import org.valrarix.common.model.IRule;

/**
 * 支持代理设计模式，调用转发给host对象
 */
public class ProxyModule<E extends IModule>
    implements IModule, IProxy<E>
{
    /**
     * Returns the host's clone directly rather than a new proxy, so the copy carries none of this
     * proxy's parent, name or url.
     */
    @Override
    public IModule clone() {
        return host.clone();
    }

    /**
     * Only the parent is set here; the host has to be attached with setHost before the forwarding
     * methods can be used.
     */
    public ProxyModule(IParent parent) {
        this.parent = parent;
    }

    /** 持有直接的父对象才能知道路径结构 */
    protected IParent parent;

    /** host对象 */
    protected E host;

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
        // Repeated calls return early because of the flag, and synchronized stops two threads from
        // clearing the fields together.
        if (disposed)
            return;
        parent = null;
        // The host is only released here, not disposed; its owner remains responsible for it.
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
        host.clear();
    }

    @Override
    public void setHost(E t) {
        this.host = t;
    }

    @Override
    public E getHost() {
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
    public boolean isChildAdded() {
        // Always reports that children have been added, so a caller that checks this flag will not
        // try to build children through the proxy.
        return true;
    }

    /**
     * Does nothing; child creation is left entirely to the host.
     */
    @Override
    public void addChild() {
    }

    /**
     * Does not initialize the host, so the host has to be initialized by whoever created it.
     */
    @Override
    public void init(IContext context) {
    }

    @Override
    public Serializable getIdentifier() {
        return host.getIdentifier();
    }

    @Override
    public boolean isSelected() {
        return host.isSelected();
    }

    @Override
    public void setSelected(boolean d) {
        host.setSelected(d);
    }

    @Override
    public void copyValue(IModule t) {
        host.copyValue(t);
    }

    @Override
    public IBaseObject get(String url) {
        // The lookup runs inside the host, and the proxy's own url plays no part in resolving it.
        return host.get(url);
    }

    @Override
    public Collection<IDatafield> getDatafields() {
        return host.getDatafields();
    }

    @Override
    public Collection<IParent> getModules() {
        return host.getModules();
    }

    @Override
    public IBaseObject put(String key, IBaseObject iBaseObject) {
        return host.put(key, iBaseObject);
    }

    @Override
    public void setValues(IResult... value) {
        // The varargs array is passed to the host as it is, so an empty call forwards an empty
        // array.
        host.setValues(value);
    }

    @Override
    public void copyValues(IParent t) {
        host.copyValues(t);
    }

    /**
     * Ignored on the proxy, although getSubUrl below is forwarded, so the host's sub-urls are
     * renumbered only when it is called directly.
     */
    @Override
    public void updateSubUrls(int index) {
    }

    @Override
    public String getSubUrl(Object identifier) {
        return host.getSubUrl(identifier);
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
    public boolean invokeDefaultRules(IContext context) {
        return host.invokeDefaultRules(context);
    }

    @Override
    public Object setAttribute(String key, Object value) {
        return host.setAttribute(key, value);
    }

}
