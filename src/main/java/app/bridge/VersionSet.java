package app.bridge;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** List of versions for a set of libraries and any tagged libraries. */
public final class VersionSet {
  public final String describe;
  public final TaggedWrapper store;

  public VersionSet(Set<LibraryVersion> libraryVersions, TaggedWrapper store) {
    this.describe = joinVersions(libraryVersions);
    this.store = store;
  }

  /**
   * Joins entries as "name/version" in the set's iteration order, separated by single spaces; an
   * empty set gives "".
   */
  public static String joinVersions(Set<LibraryVersion> libraryVersions) {
    StringBuilder sb = new StringBuilder();
    Iterator<LibraryVersion> iter = libraryVersions.iterator();

    while (iter.hasNext()) {
      LibraryVersion libraryVersion = iter.next();
      sb.append(libraryVersion.libraryName).append('/').append(libraryVersion.version);
      if (iter.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  /**
   * Returns the versions of all libraries in the following format: "foo/1.0.0
   * bar/2.0.0"
   */
  public final String describe() {
    String describe = this.describe;
    TaggedWrapper store = this.store;
    Set<LibraryVersion> taggedItems;
    // Reads the shared tagged set only while holding its lock.
    synchronized ((HashSet) store.getTaggedItems()) {
      taggedItems =
          Collections.unmodifiableSet(
              new LinkedHashSet<LibraryVersion>((HashSet<LibraryVersion>) store.getTaggedItems()));
    }
    // With no tagged libraries the base string is returned unchanged, so no trailing space is
    // added.
    if (taggedItems.isEmpty()) {
      return describe;
    }
    StringBuilder sb = new StringBuilder().append(describe).append(' ');
    // Include tagged libraries if there are any.
    return sb.append(joinVersions(taggedItems)).toString();
  }
}
