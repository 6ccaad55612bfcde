/*
 * Handles an update request: handle narrows its untyped arguments to an UpdateRequest and an
 * Emitter. Class initialization first sets the shared INSTANCE, then builds four FieldTag
 * annotations numbered one to four, all with the default encoding.
 */
package app.binding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.Emitter;
import encoding.Handler;

public final class UpdateHandler implements Handler {

  public static final UpdateHandler INSTANCE;

  static {
    final FieldEncoding defaultEncoding = FieldEncoding.DEFAULT;
    INSTANCE = new UpdateHandler();
    final Annotation firstTag = new FieldTag(1, defaultEncoding);
    final Map<Class<? extends Annotation>, Annotation> firstProperties = new HashMap<>();
    // Tags one to three each get a single-entry map keyed by the annotation type the tag reports.
    firstProperties.put(firstTag.annotationType(), firstTag);
    Collections.unmodifiableMap(new HashMap<>(firstProperties));
    final Annotation secondTag = new FieldTag(2, defaultEncoding);
    final Map<Class<? extends Annotation>, Annotation> secondProperties = new HashMap<>();
    secondProperties.put(secondTag.annotationType(), secondTag);
    Collections.unmodifiableMap(new HashMap<>(secondProperties));
    final Annotation thirdTag = new FieldTag(3, defaultEncoding);
    final Map<Class<? extends Annotation>, Annotation> thirdProperties = new HashMap<>();
    thirdProperties.put(thirdTag.annotationType(), thirdTag);
    Collections.unmodifiableMap(new HashMap<>(thirdProperties));
    final FieldTag fourthTag = new FieldTag(4, defaultEncoding);
    final HashMap fourthProperties = new HashMap<>();
    // Only the fourth tag goes to AnnotationMaps.register, passed twice together with its fresh
    // map.
    AnnotationMaps.register(fourthTag, fourthProperties, fourthTag, fourthProperties);
  }

  @Override
  public final void handle(final Object request, final Object emitter) {
    // An argument that is not an UpdateRequest fails this cast with ClassCastException.
    final UpdateRequest arguments = (UpdateRequest) request;
    final Emitter writer = (Emitter) emitter;
    throw null;
  }
}
