package org.valrarix.common.model;

/**
 * implementierung der argumente
 */
public class Argument<E> implements IResult<E>
{

    /** feldname für das argument, z.b. "F1" */
    public String fieldName;

    /** operator für den feldnamen, z.b. EQ, LE */
    public OpType opType;

    /** argument wert */
    public E value;

    /**
     * konstruktor mit allen 3 parametern
     * @param fieldName feldname für das argument
     * @param opType operator typ
     * @param value argument wert
     */
    public Argument(String fieldName, OpType opType, E value)
    {
        this.fieldName = fieldName;
        this.opType = opType;
        this.value = value;
    }

    /**
     * konstruktor mit awql-feldname, operator und modul
     * @param fieldName feldname für das argument
     * @param opType operator typ
     * @param datafield modulfeld und enthält den argument wert
     */
    public Argument(String fieldName, OpType opType, IDatafield datafield)
    {
        // Reads the datafield's value once, so later changes to the datafield are not seen here.
        // The cast is unchecked, and a null datafield throws NullPointerException.
        this(fieldName, opType, (E)datafield.getValue());
    }

    /**
     * konstruktor mit awql-feldname und operator
     * @param fieldName feldname für das argument
     * @param opType operator typ
     */
    public Argument(String fieldName, OpType opType)
    {
        // The cast selects the (String, OpType, E) constructor, because a bare null would also
        // match the IDatafield one.
        this(fieldName, opType, (E)null);
    }

    /**
     * konstruktor
     * @param opType 操作符
     * @param datafield 参数值
     */
    public Argument(OpType opType, IDatafield datafield)
    {
        this(opType, (E)datafield.getValue());
    }

    /**
     * konstruktor
     * @param opType 操作符
     * @param value
     */
    public Argument(OpType opType, E value)
    {
        this(null, opType, value);
    }

    /**
     * konstruktor mit awql-feldname und modulfeld
     * @param fieldName feldname für das argument
     * @param datafield modulfeld und enthält den argument wert
     */
    public Argument(String fieldName, IDatafield datafield)
    {
        // Operator defaults to EQ through the (String, E) constructor.
        this(fieldName, (E)datafield.getValue());
    }

    /**
     * konstruktor mit awql-feldname und argument wert
     * @param fieldName feldname für das argument
     * @param value argument wert
     */
    public Argument(String fieldName, E value)
    {
        this(fieldName, OpType.EQ, value);
    }

    /**
     * konstruktor
     */
    public Argument(String fieldName)
    {
        // Both operator and value stay null, unlike the (String, E) form, which sets EQ.
        this(fieldName, (OpType)null, (E)null);
    }

    /**
     * OR 连接
     * @param arg1 参数1
     * @param arg2 参数2
     * @return 或
     */
    public static Argument or(Argument arg1, Argument arg2)
    {
        // The value is an array holding both operands, and the field name is null.
        return new Argument(OpType.OR, new Argument[] {arg1, arg2});
    }

    /**
     * AND 连接
     * @param arg1 参数1
     * @param arg2 参数2
     * @return 且
     */
    public static Argument and(Argument arg1, Argument arg2)
    {
        return new Argument(OpType.AND, new Argument[] {arg1, arg2});
    }

    /**
     * 取非条件
     * @param arg1 参数1
     * @return 非
     */
    public static Argument not(Argument arg1)
    {
        // Unlike or and and, the single operand is stored directly, not in an array.
        return new Argument(OpType.NOT, arg1);
    }

    /**
     * 取参数的名称
     * @return 名称
     */
    @Override
    public String getName() { return this.fieldName; }

    /**
     * 设置参数值
     * @param value 值
     * @return 值
     */
    @Override
    public E setValue(E value)
    {
        // Returns the value just set, not the previous one.
        this.value = value;
        return value;
    }

    /**
     * 取参数值
     * @return 值
     */
    @Override
    public E getValue() { return this.value; }

}
