package coil.base;

public final class R {
    public static final class id{
        public static final int a = 0x7f0b0102;
    }
}
