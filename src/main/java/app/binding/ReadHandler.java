/*
 * Handles a read request: handle narrows its untyped arguments to a ReadRequest and an Emitter.
 * Loading the class sets the shared INSTANCE, then builds FieldTag annotations one to three with
 * the default encoding and registers the third with a fresh map through AnnotationMaps.register.
 */
package app.binding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.Emitter;
import encoding.Handler;

public final class ReadHandler implements Handler {

  public static final ReadHandler INSTANCE;

  static {
    final FieldEncoding defaultEncoding = FieldEncoding.DEFAULT;
    INSTANCE = new ReadHandler();
    final Annotation firstTag = new FieldTag(1, defaultEncoding);
    final Map<Class<? extends Annotation>, Annotation> firstProperties = new HashMap<>();
    // Tags one and two each fill a one-entry map keyed by the annotation type the tag reports.
    firstProperties.put(firstTag.annotationType(), firstTag);
    Collections.unmodifiableMap(new HashMap<>(firstProperties));
    final Annotation secondTag = new FieldTag(2, defaultEncoding);
    final Map<Class<? extends Annotation>, Annotation> secondProperties = new HashMap<>();
    secondProperties.put(secondTag.annotationType(), secondTag);
    Collections.unmodifiableMap(new HashMap<>(secondProperties));
    final FieldTag thirdTag = new FieldTag(3, defaultEncoding);
    final HashMap thirdProperties = new HashMap<>();
    AnnotationMaps.register(thirdTag, thirdProperties, thirdTag, thirdProperties);
  }

  @Override
  public final void handle(final Object request, final Object emitter) {
    // Any other request type fails here with ClassCastException.
    final ReadRequest arguments = (ReadRequest) request;
    final Emitter writer = (Emitter) emitter;
    throw null;
  }

}
