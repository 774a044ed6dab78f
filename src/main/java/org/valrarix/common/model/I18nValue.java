package org.valrarix.common.model;

/**
 * 国际化值, the description type of a constant datafield.
 */
public class I18nValue
{
}
