/*
 * A response handler for requests from the personal page. Its success and failure callbacks both
 * do nothing, so any reply is dropped before it reaches the page.
 */
package com.he.chronicmanagement.fragment;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class PersonalResponseHandler extends TextHttpResponseHandler
{

    final PersonalFragment fragment;

    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable)
    {
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s)
    {
    }

    PersonalResponseHandler(PersonalFragment personalfragment)
    {
        fragment = personalfragment;
    }
}
