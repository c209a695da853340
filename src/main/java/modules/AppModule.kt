package modules

/**
 * The application's DI module: di.SingletonComponent receives it and builds the repositories it
 * provides; it holds no state of its own.
 */
class AppModule
