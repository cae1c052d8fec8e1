// Stand-in for Firebase Realtime Database: a failed read, which the in-memory database never has.
package com.google.firebase.database;

public class DatabaseError {
}
