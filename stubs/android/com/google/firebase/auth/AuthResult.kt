// Stands in for Firebase Auth's AuthResult (firebase-auth is not served).
package com.google.firebase.auth

class AuthResult
