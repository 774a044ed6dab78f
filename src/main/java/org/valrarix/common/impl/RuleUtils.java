/*
 * Sorts and runs validation rules and event rules in a fixed order, stopping as soon as one rule
 * returns false or throws. Both invoke methods first store the context in a thread-local, so rule
 * code can read it through ctx without being passed it. That value stays set after the call
 * returns. An exception from a rule is shown through the context's GUI, counts as false and ends
 * the run. An empty rule list yields true.
 */
package org.valrarix.common.impl;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.common.model.Event;
import org.valrarix.common.model.EventType;
import org.valrarix.common.model.IContext;
import org.valrarix.common.model.IEventRule;
import org.valrarix.common.model.IRule;

public class RuleUtils {
    static final Log log = LogFactory.getLog(RuleUtils.class);

    // 用于对规则进行排序的比较器
    static Comparator<IRule> ruleComparator = new Comparator<IRule>() {
        // Integer.compare avoids overflow from subtracting orders; because Collections.sort is
        // stable, rules with equal order keep their insertion order.
        public int compare(IRule o1, IRule o2) {
     	    // Sorts by ascending order.
     	    return Integer.compare(o1.getOrder(), o2.getOrder());
     	}
     };

    // 用于对事件规则进行排序的比较器，先按类型再按顺序
    static Comparator<IEventRule> eventRuleComparator = new Comparator<IEventRule>() {
        public int compare(IEventRule o1, IEventRule o2) {
            // Rules of the same type are ordered by getOrder, and rules of different types are
            // grouped by the type's compareTo.
            if (o1.getType().equals(o2.getType()))
         	    return Integer.compare(o1.getOrder(), o2.getOrder());
            return o1.getType().compareTo(o2.getType());
         }
     };

	/**
     * 当前线程调用规则时使用的上下文
     */
    public final static ThreadLocal<IContext> ctx = new ThreadLocal<>();

    /**
     * The list is sorted in place, so the caller's list is reordered.
     */
    public final static void sort(List<IRule> list) {
		// 对规则进行排序
    	Collections.sort(list, ruleComparator);
    }

    /**
     * 调用应用于本数据模块的规则
     *
     * @param context
     * @return 所有规则都返回了true，返回准，否则返回否
     */
    public final static boolean invoke(List<IRule> rules,
        IContext context) {
        // 记录所有规则的返回状态
        boolean result = true;
        // 使用ThreadLocal进行传递
        ctx.set(context);
        // 按顺序调用规则，如果返回false则直接返回
        for (int i = 0, j = rules.size(); result && i < j; i++)
            try {
            // 规则中抛出的异常要捕获
                result = rules.get(i).invoke(context);
            } catch (Exception e) {
            // The exception is reported and the loop ends, because result becomes false and the
            // loop condition checks it.
            context.getGui().message(e);
                // 如果抛出异常，就不能继续了，退出
                result = false;
            }
        return result;
    }

    public final static void sort2(List<IEventRule> list) {
        // 对规则进行排序
        Collections.sort(list, eventRuleComparator);
    }

    /**
     * 调用应用于本数据模块的规则
     * @param context
     * @param event
     * @return 所有规则都返回了true，返回准，否则返回否
     */
    public final static boolean invoke(List<IEventRule> rules,
        IContext context, Event event) {
        // 记录所有规则的返回状态
        boolean result = true;
        // 使用ThreadLocal进行传递
        ctx.set(context);
        // The loop stops at the first false result, so rules after it never run.
        for (int i = 0, j = rules.size(); result && i < j; i++) {
            // 如果不是默认类型也不是同一个类型，就不理会
            IEventRule rule = rules.get(i);
            // A DEFAULT rule runs for every event, and any other rule runs only when its type
            // equals the event's. A skipped rule leaves result unchanged, so if every rule is
            // skipped the method returns true.
            if (rule.getType() != EventType.DEFAULT &&
            	rule.getType() != event.getType())
                continue;
            try {
                result = rule.invoke(context, event);
            } catch (Exception e) {
            context.getGui().message(e);
                // 如果抛出异常，就不能继续了，退出
                result = false;
            }
        }
        return result;
    }
}
