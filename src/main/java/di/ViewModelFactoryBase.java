package di;

/**
 * Base of ViewModelFactoryImpl, gathering the interfaces it must implement.
 */
public abstract class ViewModelFactoryBase implements sh.e_2.b_2, wh.a_2 {

}
