/*
 * ActivityInjector calls this entry point through the activity's generated component.
 */
package di;

public interface InjectorEntryPoint {
    void inject();
}
