/*
 * Log4j filter that denies events from loggers whose names do not fully match the regex pattern,
 * and gives matches ACCEPT or NEUTRAL depending on acceptOnMatch.
 */
package org.valrarix.log;

import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class PatternFilter extends Filter {

    String pattern;
    boolean acceptOnMatch = false;

    public int decide(LoggingEvent event) {
        if (!event.getLoggerName().matches(pattern)) {
            return Filter.DENY;
        } else {
            // NEUTRAL lets later filters in the chain still decide.
            return acceptOnMatch ? Filter.ACCEPT : Filter.NEUTRAL;
        }
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public boolean isAcceptOnMatch() {
        return acceptOnMatch;
    }

    public void setAcceptOnMatch(boolean acceptOnMatch) {
        this.acceptOnMatch = acceptOnMatch;
    }
}
