/** Who a record belongs to; the files that make one read nothing of it. */
public final class OwnerInfo {
}
