/*
 * Function from F to T; both the input and the result may be null.
 */
package app.binding;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface ValueFunction<F, T> {
  public @NullableDecl T apply(final @NullableDecl F input);
}
