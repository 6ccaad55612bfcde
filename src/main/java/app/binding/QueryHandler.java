/*
 * Handles a query request: handle narrows its untyped arguments to a QueryRequest and an Emitter.
 * The static initializer sets the shared INSTANCE before building FieldTag annotations one to
 * three with the default encoding.
 */
package app.binding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.Emitter;
import encoding.Handler;

public final class QueryHandler implements Handler {

  public static final QueryHandler INSTANCE;

  static {
    final FieldEncoding defaultEncoding = FieldEncoding.DEFAULT;
    INSTANCE = new QueryHandler();
    final Annotation firstTag = new FieldTag(1, defaultEncoding);
    final Map<Class<? extends Annotation>, Annotation> firstProperties = new HashMap<>();
    // The first two tags each land in a one-entry map keyed by their reported annotation type.
    firstProperties.put(firstTag.annotationType(), firstTag);
    Collections.unmodifiableMap(new HashMap<>(firstProperties));
    final Annotation secondTag = new FieldTag(2, defaultEncoding);
    final Map<Class<? extends Annotation>, Annotation> secondProperties = new HashMap<>();
    secondProperties.put(secondTag.annotationType(), secondTag);
    Collections.unmodifiableMap(new HashMap<>(secondProperties));
    final FieldTag thirdTag = new FieldTag(3, defaultEncoding);
    final HashMap thirdProperties = new HashMap<>();
    // The third tag and its empty map go to AnnotationMaps.register, each passed twice.
    AnnotationMaps.register(thirdTag, thirdProperties, thirdTag, thirdProperties);
  }

  @Override
  public final void handle(final Object request, final Object emitter) {
    final QueryRequest query = (QueryRequest) request;
    final Emitter output = (Emitter) emitter;
    throw null;
  }
}
