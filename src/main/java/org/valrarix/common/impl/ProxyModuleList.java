/*
 * Presents a module list while every list, cursor, paging and rule operation runs on a host list.
 * The proxy itself holds only its parent, name, url and disposed flag. Since all element storage,
 * the current index and the page live in the host, two proxies over the same host share one
 * cursor. The structural calls addChild, init and updateSubUrls do nothing here. setHost must be
 * called before any other list method, because each one dereferences the host without checking it.
 */
package org.valrarix.common.impl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.valrarix.common.model.Event;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IEventRule;
import org.valrarix.common.model.IModule;
import org.valrarix.common.model.IModuleList;
import org.valrarix.common.model.IParent;
import org.valrarix.common.model.IProxy;
import org.valrarix.common.model.IResult;
import org.valrarix.common.model.IRule;

/**
 * 支持代理设计模式，调用转发给host对象
 */
public class ProxyModuleList<M extends IModule, L extends IModuleList<M>>
    implements IModuleList<M>, IProxy<L>
{
    /**
     * Only the parent is set at construction; the host, name and url come later through their
     * setters.
     */
    public ProxyModuleList(IParent parent) {
        this.parent = parent;
    }

    /** 持有直接的父对象才能知道路径结构 */
    protected IParent parent;

    /** host对象 */
    protected L host;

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
        // The flag turns repeated dispose calls into no-ops, and synchronized stops concurrent
        // calls from interleaving.
        if (disposed)
            return;
        parent = null;
        // The host list is released but not cleared or disposed, so its modules stay reachable
        // through any other reference to it.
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
        // Empties the host's list, so every other holder of that host sees the change as well.
        host.clear();
    }

    @Override
    public void setHost(L t) {
        this.host = t;
    }

    @Override
    public L getHost() {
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

    /**
     * Does nothing; any children come from the host list itself.
     */
    @Override
    public void addChild() {
    }

    /**
     * The host is not initialized through this proxy.
     */
    @Override
    public void init(IContext context) {
    }

    /**
     * Ignored here, unlike getSubUrl, which is forwarded.
     */
    @Override
    public void updateSubUrls(int index) {
    }

    @Override
    public M add(IResult... values) {
        // The host builds the new module from the given results and adds it, and that module is
        // returned.
        return host.add(values);
    }

    @Override
    public void addEventRule(IEventRule rule) {
        host.addEventRule(rule);
    }

    @Override
    public void first() {
        // Moves the host's cursor, because the proxy keeps no position of its own.
        host.first();
    }

    @Override
    public int fullSize() {
        // The count comes from the host, and so does the meaning of its difference from size.
        return host.fullSize();
    }

    @Override
    public int getIndex() {
        return host.getIndex();
    }

    @Override
    public Class getModuleClass() {
        return host.getModuleClass();
    }

    @Override
    public int getPage() {
        return host.getPage();
    }

    @Override
    public int getPages() {
        return host.getPages();
    }

    @Override
    public int getRealIndex(int index) {
        // Maps an index in the current view to the host's index; the mapping rule belongs entirely
        // to the host.
        return host.getRealIndex(index);
    }

    @Override
    public boolean hasNext() {
        return host.hasNext();
    }

    @Override
    public boolean hasPrevious() {
        return host.hasPrevious();
    }

    @Override
    public boolean invokeEventRules(IContext context, Event event) {
        return host.invokeEventRules(context, event);
    }

    @Override
    public void last() {
        host.last();
    }

    @Override
    public void next(int step) {
        // The step is passed through unchanged, and bounds are enforced only by the host.
        host.next(step);
    }

    @Override
    public void previous(int step) {
        host.previous(step);
    }

    @Override
    public void setIndex(int currentIndex) {
        host.setIndex(currentIndex);
    }

    @Override
    public void setPage(int index) {
        // The paging state is updated on the host, so getPage and getPages afterwards reflect it.
        host.setPage(index);
    }

    @Override
    public boolean add(M m) {
        return host.add(m);
    }

    @Override
    public void add(int i, M m) {
        // Indexed insertion follows the host's List rules, so an out-of-range index fails inside
        // the host.
        host.add(i, m);
    }

    @Override
    public boolean addAll(Collection<? extends M> c) {
        return host.addAll(c);
    }

    @Override
    public boolean addAll(int i, Collection<? extends M> c) {
        return host.addAll(i, c);
    }

    @Override
    public boolean contains(Object o) {
        return host.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return host.containsAll(c);
    }

    @Override
    public M get(int i) {
        return host.get(i);
    }

    @Override
    public int indexOf(Object o) {
        return host.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return host.isEmpty();
    }

    @Override
    public Iterator<M> iterator() {
        // Returns the host's own iterator, so removing through it changes the host list directly.
        return host.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return host.lastIndexOf(o);
    }

    @Override
    public ListIterator<M> listIterator() {
        return host.listIterator();
    }

    @Override
    public ListIterator<M> listIterator(int i) {
        return host.listIterator(i);
    }

    @Override
    public boolean remove(Object o) {
        return host.remove(o);
    }

    @Override
    public M remove(int i) {
        // With an int argument Java picks this overload over remove(Object), so it removes by
        // position rather than by value.
        return host.remove(i);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return host.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return host.retainAll(c);
    }

    @Override
    public M set(int i, M m) {
        return host.set(i, m);
    }

    @Override
    public int size() {
        return host.size();
    }

    @Override
    public List<M> subList(int start, int end) {
        // The sublist comes from the host, so whether it is a live view depends on the host's
        // implementation.
        return host.subList(start, end);
    }

    @Override
    public Object[] toArray() {
        return host.toArray();
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        return host.toArray(ts);
    }

    @Override
    public void copyValues(IParent t) {
        // Copying is carried out by the host from the given parent.
        host.copyValues(t);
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
