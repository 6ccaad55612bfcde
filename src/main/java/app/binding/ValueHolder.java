/*
 * Final value type that overrides equals and hashCode together.
 */
package app.binding;

public final class ValueHolder {
  @Override
  public final boolean equals(final Object object) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
