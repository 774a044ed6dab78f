/*
 * Holds one code table entry as a label, a value and a description, set once by the constructor
 * and read back through the three getters.
 */
package org.valrarix.common.model;

/**
 * 代码值项: label, value and an optional description.
 */
public class CodetableItem
{
    /** 标签 */
    private String label;

    /** 值 */
    private String value;

    /** 描述 */
    private String description;

    public CodetableItem(String label, String value, String description)
    {
        this.label = label;
        this.value = value;
        this.description = description;
    }

    public String getLabel() { return label; }

    public String getValue() { return value; }

    public String getDescription() { return description; }
}
