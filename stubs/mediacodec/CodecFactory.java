// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package mediacodec;

public interface CodecFactory {
    CodecHandle createStartedCodec(CodecConfig config);
}
