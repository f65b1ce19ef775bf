/*
 * Immutable pair of an update type code and an asset-pack-deletion flag, with value equality, a
 * matching hash and a readable string.
 */
package appupdate;

public final class AppUpdateOptions {

    public final boolean allowAssetPackDeletion;

    public final int appUpdateType;

    public AppUpdateOptions(int appUpdateType,boolean allowAssetPackDeletion) {
        this.appUpdateType = appUpdateType;
    this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
        if (o instanceof AppUpdateOptions) {
            AppUpdateOptions that = (AppUpdateOptions) o;
            // Both fields are compared, matching hashCode, so equal options behave as the same key
            // in hash-based collections.
            return this.appUpdateType == that.appUpdateType
                    && this.allowAssetPackDeletion == that.allowAssetPackDeletion;
        }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = 1;
        result = (result * 1000003) ^ appUpdateType;
        // The flag maps to 1231 or 1237, the same values Boolean.hashCode uses; multiplying by
        // 1000003 before each xor makes the hash depend on field order.
        result = (result * 1000003) ^ (allowAssetPackDeletion ? 1231 : 1237);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("AppUpdateOptions{");
      builder.append("appUpdateType=");
      builder.append(appUpdateType);
    builder.append(", ");
    builder.append("allowAssetPackDeletion=");
    builder.append(allowAssetPackDeletion);
    builder.append("}");
    return builder.toString();
  }
}
