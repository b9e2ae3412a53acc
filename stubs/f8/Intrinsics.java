package f8;

/**
 * The same kotlin.jvm.internal.Intrinsics stand-in as f8.z, under the name f8.Intrinsics that
 * the inbox adapters import; the members are those of f8.z.
 */
public class Intrinsics extends z {
}
