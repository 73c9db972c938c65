package com.he.chronicmanagement.fragment;

import com.loopj.android.http.ac;

import org.apache.http.Header;

/**
 * Both overloads are empty, so no response changes the fragment.
 */
class PersonalResponseHandler extends ac
{

    final PersonalFragment fragment;

    @Override
    public void a(int i, Header aheader[], String s, Throwable throwable)
    {
    }

    @Override
    public void a(int i, Header aheader[], String s)
    {
    }

    PersonalResponseHandler(PersonalFragment personalfragment)
    {
        fragment = personalfragment;
    }
}
