package di;

/**
 * Base of SingletonComponent, gathering the interfaces it must implement.
 */
public abstract class SingletonBase implements th.c_2.a_2, wh.a_2 {
}
