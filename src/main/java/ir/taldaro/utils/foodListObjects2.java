package ir.taldaro.utils;

/**
 * The food row of the notes screen: the same row as foodListObjects.
 */
public class foodListObjects2 extends foodListObjects {
}
