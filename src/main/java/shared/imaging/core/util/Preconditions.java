package shared.imaging.core.util;

/**
 * Argument checks of the image library, delegating to Glide's own.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T arg) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(arg);
    }
}
