/*
 * Handles a delete request: handle narrows its untyped arguments to a DeleteRequest and an
 * Emitter. Loading the class sets INSTANCE first, then builds FieldTag annotations one to three
 * with the default encoding and passes only the third, with a new empty map, to
 * AnnotationMaps.register.
 */
package app.binding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.Emitter;
import encoding.Handler;

public final class DeleteHandler implements Handler {

  public static final DeleteHandler INSTANCE;

  static {
    final FieldEncoding defaultEncoding = FieldEncoding.DEFAULT;
    INSTANCE = new DeleteHandler();
    final Annotation firstTag = new FieldTag(1, defaultEncoding);
    final Map<Class<? extends Annotation>, Annotation> firstProperties = new HashMap<>();
    // The first and second tags each go into a single-entry map keyed by their reported annotation
    // type.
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
    // Any request that is not a DeleteRequest stops here with ClassCastException.
    final DeleteRequest input = (DeleteRequest) request;
    final Emitter output = (Emitter) emitter;
    throw null;
  }

}
