package com.microblink.core.internal

/**
 * Interface for objects that can store data for workers.
 * The data can be retrieved using a key that is generated when storing the data,
 * or deleted using the key.
 */
interface WorkerStore {
    /**
     * Stores the data and returns a key that can be used
     * to retrieve the data or delete it.
     *
     * @param data The data to store.
     * @return The key for the stored data.
     */
    suspend fun store(data: Any?): String?

    /**
     * Retrieves the data associated with the given key.
     *
     * @param key The key associated with the data.
     * @return The data associated with the key.
     */
    suspend fun data(key: String): String?

    /**
     * Deletes the data associated with the given key.
     *
     * @param key The key associated with the data.
     */
    suspend fun delete(key: String)
}
