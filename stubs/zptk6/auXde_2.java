package zptk6;

/**
 * Stand-in for a Fast Android Networking listener type, under the name the code uses; the app
 * calls nothing through it.
 */
public interface auXde_2 {
}
