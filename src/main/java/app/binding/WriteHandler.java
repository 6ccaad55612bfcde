/*
 * Handles a write request by narrowing its arguments to a WriteRequest and an Emitter. INSTANCE is
 * the shared handler, and class initialization registers one FieldTag numbered one, with the
 * default encoding, through AnnotationMaps.register.
 */
package app.binding;

import java.util.HashMap;

import encoding.Emitter;
import encoding.Handler;

public final class WriteHandler implements Handler {

  public static final WriteHandler INSTANCE = new WriteHandler();

  static {
    final FieldEncoding defaultEncoding = FieldEncoding.DEFAULT;
    final FieldTag tag = new FieldTag(1, defaultEncoding);
    final HashMap properties = new HashMap<>();
    AnnotationMaps.register(tag, properties, tag, properties);
  }

  @Override
  public final void handle(final Object request, final Object emitter) {
    final WriteRequest inputIgnored = (WriteRequest) request;
    final Emitter outputIgnored = (Emitter) emitter;
    throw null;
  }
}
