package app.config;

import common.ValueSource;

/**
 * Typed value holds a string config value, and provides convenient access to typed versions of it.
 */
public final class TypedValue2 implements ValueSource {
    /**
     * Kind 0 marks the value as unset. Every accessor then returns its empty default without
     * reading text.
     */
    public final String text;
    public final int kind;

    /**
     * Creates a wrapper for the given string config value.
     *
     * @param text what to wrap
     * @param kind kind of this value; 0 means the value is unset
     */
    public TypedValue2(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    /**
     * @return the kind of this value
     */
    @Override
    public final int getKind() {
        return kind;
    }

    /**
     * @return the wrapped string value
     */
    @Override
    public final String getText() {
        // An unset value reads as the empty string even when text is non-null. A set value with
        // null text throws instead of being returned.
        if (kind == 0)
            return "";
        String text = this.text;
        if (text == null)
            throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
        return text;
    }

    /**
     * @return the wrapped value as a long.
     */
    @Override
    public final long asLong() {
        // Surrounding whitespace is trimmed before parsing, so " 42 " reads as 42. Text that does
        // not parse becomes an IllegalArgumentException carrying the trimmed text.
        if (kind == 0)
            return 0L;
        String trimmed = getText().trim();
        try {
            return Long.valueOf(trimmed);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", trimmed, "long"), e);
        }
    }

    /**
     * @return the wrapped value as a double.
     */
    @Override
    public final double asDouble() {
        if (kind == 0)
            return 0;
        String trimmed = getText().trim();
        try {
            return Double.valueOf(trimmed);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", trimmed, "double"), e);
        }
    }

    /**
     * @return the wrapped value as a boolean.
     */
    @Override
    public final boolean asBoolean() throws IllegalArgumentException {
        // A set value must match one of the two patterns. Anything else throws rather than
        // defaulting to false.
        if (kind == 0)
            return false;
        String trimmed = getText().trim();
        if (ConfigParameters.TRUE_PATTERN.matcher(trimmed).matches())
            return true;
        else if (ConfigParameters.FALSE_PATTERN.matcher(trimmed).matches())
            return false;
        else
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", trimmed, "boolean"));
    }
}
