package di;

/**
 * Base of ActivityRetainedComponent, gathering the interfaces it must implement.
 */
public abstract class ActivityRetainedBase implements qh.a_2,
        th.a_2.a_3, th.c_2.c_3, wh.a_2 {
}
