package unnamed;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class LibcoreMemoryAccessor extends MemoryAccessor {
    public LibcoreMemoryAccessor(Unsafe paramUnsafe) {
        super(paramUnsafe);
    }

    @Override
    public final void putByte(Object paramObject, long paramLong, byte paramByte) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(paramObject, paramLong, paramByte);
            return;
        }
        UnsafeUtil.putByteLittleEndian(paramObject, paramLong, paramByte);
    }

    @Override
    public final boolean getBoolean(Object paramObject, long paramLong) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            return UnsafeUtil.getBooleanBigEndian(paramObject, paramLong);
        }
        return UnsafeUtil.getBooleanLittleEndian(paramObject, paramLong);
    }

    @Override
    public final void putBoolean(Object paramObject, long paramLong, boolean paramBoolean) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putBooleanBigEndian(paramObject, paramLong, paramBoolean);
            return;
        }
        UnsafeUtil.putBooleanLittleEndian(paramObject, paramLong, paramBoolean);
    }

    @Override
    public final float getFloat(Object paramObject, long paramLong) {
        return Float.intBitsToFloat(getInt(paramObject, paramLong));
    }

    @Override
    public final void putFloat(Object paramObject, long paramLong, float paramFloat) {
        putInt(paramObject, paramLong, Float.floatToIntBits(paramFloat));
    }

    @Override
    public final double getDouble(Object paramObject, long paramLong) {
        return Double.longBitsToDouble(getLong(paramObject, paramLong));
    }

    @Override
    public final void putDouble(Object paramObject, long paramLong, double paramDouble) {
        putLong(paramObject, paramLong, Double.doubleToLongBits(paramDouble));
    }

    @Override
    public final byte getByte(long paramLong) {
        return Memory.peekByte(paramLong);
    }

    @Override
    public final void copyMemory(long paramLong1, byte[] paramArrayOfByte, long paramLong2, long paramLong3) {
        Memory.peekByteArray(paramLong1, paramArrayOfByte, (int)paramLong2, (int)paramLong3);
    }
}
