/*
 * Declares one private string field with no accessors or constructor.
 */
package ir.taldaro.utils;

public class LevelOneCategori {
    private String Image_One_Level_Adres;


}
