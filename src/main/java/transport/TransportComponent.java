/*
 * Plain holder of public, mutable wiring slots: four value providers, a dispatcher and an object
 * factory, all null until assigned.
 */
package transport;

import app.dispatch.TaskDispatcher;
import modules.ObjectFactory;
import provider.ValueProvider;

public class TransportComponent {
    public ValueProvider executorProvider, registryProvider, storeProvider, runtimeProvider;
    public TaskDispatcher contextDispatcher;
    public ObjectFactory schemaFactory;
}
