/*
 * Fetches a Ticket from the teacher API and passes it straight to the callback without storing it.
 * No ETag is sent or kept: create ignores its etag argument, saveETag is empty, and loadLocal
 * throws UnsupportedOperationException.
 */
package app.loaders;

import android.content.Context;

import eu.dalmelia.loginlibrary.models.Ticket;

import app.quaveza.api.TeacherApi;

import retrofit2.Call;

public class TicketRequest extends ApiLoader<Ticket, TeacherApi> {
	
	public TicketRequest(Context context, ApiProvider<TeacherApi> apiProvider) {
		super(context, apiProvider);
	}
	@Override
	public Call<Ticket> create(String etag) {
		return getApi().getTicket();
	}
	
	@Override
	void loadLocal() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public TicketRequest clone() {
		return new TicketRequest(context, apiProvider);
	}
	
	@Override
	public void onResult(String tag, int rows, Ticket ticket) {
		if (callback != null) callback.onResult(ticket);
	}
	
	@Override
	public void saveETag(String tag) {}
}
