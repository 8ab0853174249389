package app.config;

/**
 * The shared value that ApiProvider builds at class load: a kind and its flags.
 */
public final class DefaultCodec {

    public final int kind;

    public final int flags;

    public DefaultCodec(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }
}
