/*
 * Outcomes of a model check: VALIDITY_OK plus seven values naming what was missing or failed.
 */
package app.model;

public enum ModelCheckResult {
    VALIDITY_OK,
    NOT_FOUND_MODEL_DIR,
    NOT_FOUND_MODEL_MD5,
    READ_MD5_ERROR,
    VALIDITY_ERROR,
    TARGET_MD5_NOT_FOUND,
    CREATE_MD5_ERROR,
    MODEL_FILE_MISS
}
