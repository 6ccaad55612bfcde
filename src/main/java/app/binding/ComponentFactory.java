/*
 * Builds session storage for a SessionRequest: create derives a SessionConfig from the application
 * context and the request, names the storage after the request's key, and wires in the
 * ServiceLocator held by AppContext.
 */
package app.binding;

import android.content.Context;

import common.AppContext;
import common.Factory;
import common.ServiceLocator;

public final class ComponentFactory extends Factory {

  @Override
  public final Object create(final Object target) {
    final SessionRequest input = (SessionRequest) target;
    final AppContext language = AppContext.instance();
    final Context context = AppContext.instance().context();
    final SessionConfig flavor = new SessionConfig(context, input);

    final String storageName = input.key();

    final Context applicationContext = language.context();
    final ServiceLocator serviceLocator = language.get(ServiceLocator.class);
    return new SessionStorage(applicationContext, serviceLocator, flavor, storageName);
  }
}
