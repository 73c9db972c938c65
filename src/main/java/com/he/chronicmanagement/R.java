package com.he.chronicmanagement;

public final class R {
}
