/*
 * Value pairing a library name with its version string, compared, hashed and printed by both
 * fields.
 */
package app.bridge;

import ads.internal.StringBuilders;
import java.util.Objects;

/**
 * Only version is checked for null in the constructor; equals and hashCode also accept a null
 * libraryName.
 */
public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      // libraryName goes through Objects.equals so two null names match, while version can call
      // equals directly because the constructor rejects null.
      if (Objects.equals(libraryName, that.libraryName) && version.equals(that.version)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null name hashes as 0, so the left term becomes 0xf4243 times 1000003, wrapping in int,
    // before the XOR with the version hash.
    return (Objects.hashCode(libraryName) ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    return StringBuilders.closeWith(
        new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
        version,
        "}");
  }
}
