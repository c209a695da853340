package di;

/**
 * Base of ViewModelComponentBuilder, gathering the interfaces it must implement.
 */
public abstract class ViewModelBuilderBase implements InjectorEntryPoint, sh.a_2, sh.f_2,
        wh.a_2 {

}
