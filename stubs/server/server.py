# Stand-in for the app's data server (must-visit and restaurant JSON, weather XML, metro
# routes, hotel list, directions, images) and for Twitter's OAuth 1.0a and status API as twitter4j calls it.
# Serves the files under data/ by path; in .json and .xml files "{server}" becomes this server's
# own address. Signatures are not checked. Start: python3 stubs/server/server.py [port]
import json, os, re, secrets, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
TYPES = {".json": "application/json; charset=utf-8", ".xml": "text/xml; charset=utf-8", ".png": "image/png"}
request_tokens = {}  # token -> {"callback", "verifier"}
access_tokens = {}   # token -> set of texts already posted
status_ids = [1000]


class Handler(BaseHTTPRequestHandler):

	def do_GET(self):
		path, query = self.split()
		if path in ("/oauth/authorize", "/oauth/authenticate"):
			self.authorize(query)
		elif path == "/hotels/list":
			self.hotel_list(query)
		elif path == "/directions.xml":
			self.directions(query)
		else:
			self.serve_file(path)

	def do_POST(self):
		path, query = self.split()
		length = int(self.headers.get("Content-Length") or 0)
		form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8")).items()}
		oauth = dict(form, **self.oauth_header())  # twitter4j sends oauth_callback and oauth_verifier in the body
		if path == "/oauth/request_token":
			token = secrets.token_hex(16)
			request_tokens[token] = {"callback": oauth.get("oauth_callback", ""), "verifier": secrets.token_hex(8)}
			self.answer(200, "text/plain", "oauth_token=%s&oauth_token_secret=%s&oauth_callback_confirmed=true" % (token, secrets.token_hex(16)))
		elif path in ("/oauth/authorize", "/oauth/authenticate"):
			query.update(form)
			self.authorize(query)
		elif path == "/oauth/access_token":
			pending = request_tokens.get(oauth.get("oauth_token"))
			if pending is None or pending["verifier"] != oauth.get("oauth_verifier"):
				return self.unauthorized()
			del request_tokens[oauth["oauth_token"]]
			token = "1-" + secrets.token_hex(16)
			access_tokens[token] = set()
			self.answer(200, "text/plain", "oauth_token=%s&oauth_token_secret=%s&user_id=1&screen_name=aboutdelhi" % (token, secrets.token_hex(16)))
		elif path == "/1.1/statuses/update.json":
			posted = access_tokens.get(oauth.get("oauth_token"))
			if posted is None:
				return self.unauthorized()
			text = form.get("status", "")
			if text in posted:
				return self.answer(403, TYPES[".json"], json.dumps({"errors": [{"code": 187, "message": "Status is a duplicate."}]}))
			posted.add(text)
			self.answer(200, TYPES[".json"], json.dumps(status_json(text)))
		else:
			self.answer(404, "text/plain", "Not found")

	def split(self):
		url = urlsplit(self.path)
		return unquote(url.path), {k: v[0] for k, v in parse_qs(url.query).items()}

	def oauth_header(self):
		# Authorization: OAuth k="v", k2="v2" (values percent-encoded)
		header = self.headers.get("Authorization", "")
		return {k: unquote(v) for k, v in re.findall(r'(\w+)="([^"]*)"', header)} if header.startswith("OAuth ") else {}

	def authorize(self, query):
		token = query.get("oauth_token")
		pending = request_tokens.get(token)
		if pending is None:
			return self.unauthorized()
		callback = pending["callback"]
		self.send_response(302)
		self.send_header("Location", "%s%soauth_token=%s&oauth_verifier=%s" % (callback, "&" if "?" in callback else "?", token, pending["verifier"]))
		self.send_header("Content-Length", "0")
		self.end_headers()

	def hotel_list(self, query):
		# EAN-style check of the signed request's required parameters
		missing = [p for p in ("apiKey", "arrivalDate", "departureDate", "room1") if not query.get(p)]
		if not re.fullmatch(r"[0-9a-fA-F]{32}", query.get("sig", "")):
			missing.append("sig")
		if missing:
			error = {"category": "DATA_VALIDATION", "verboseMessage": "Missing or invalid parameter(s): " + ", ".join(missing)}
			return self.answer(200, TYPES[".json"], json.dumps({"HotelListResponse": {"EanWsError": error}}))
		self.serve_file("/hotels/list.json")

	def directions(self, query):
		# Directions stand-in: one leg in two straight steps, origin -> midpoint -> destination
		try:
			(a, b), (c, d) = [[float(x) for x in query[k].split(",")] for k in ("origin", "destination")]
		except (KeyError, ValueError):
			return self.answer(200, TYPES[".xml"], "<DirectionsResponse><status>INVALID_REQUEST</status></DirectionsResponse>")
		loc = lambda tag, lat, lng: "<%s><lat>%.6f</lat><lng>%.6f</lng></%s>" % (tag, lat, lng, tag)
		mid = ((a + c) / 2, (b + d) / 2)
		steps = "".join("<step>%s%s</step>" % (loc("start_location", *p), loc("end_location", *q)) for p, q in (((a, b), mid), (mid, (c, d))))
		self.answer(200, TYPES[".xml"], "<DirectionsResponse><status>OK</status><route><leg>%s%s%s</leg></route></DirectionsResponse>"
			% (steps, loc("start_location", a, b), loc("end_location", c, d)))

	def serve_file(self, path):
		file = os.path.normpath(os.path.join(DATA, path.lstrip("/")))
		if not file.startswith(DATA + os.sep) or not os.path.isfile(file):
			return self.answer(404, "text/plain", "Not found")
		ext = os.path.splitext(file)[1]
		with open(file, "rb") as f:
			body = f.read()
		if ext in (".json", ".xml"):
			host = self.headers.get("Host") or "localhost:%d" % self.server.server_port
			body = body.replace(b"{server}", ("http://%s/" % host).encode("utf-8"))
		self.answer(200, TYPES.get(ext, "application/octet-stream"), body)

	def unauthorized(self):
		self.answer(401, TYPES[".json"], json.dumps({"errors": [{"code": 89, "message": "Invalid or expired token."}]}))

	def answer(self, code, content_type, body):
		body = body.encode("utf-8") if isinstance(body, str) else body
		self.send_response(code)
		self.send_header("Content-Type", content_type)
		self.send_header("Content-Length", str(len(body)))
		self.end_headers()
		self.wfile.write(body)

	def log_message(self, format, *args):
		sys.stderr.write(format % args + "\n")


def status_json(text):
	# Fields twitter4j's status and user parsers read
	status_ids[0] += 1
	now = time.strftime("%a %b %d %H:%M:%S +0000 %Y", time.gmtime())
	user = {"id": 1, "id_str": "1", "name": "About Delhi", "screen_name": "aboutdelhi", "created_at": "Mon Jan 02 10:00:00 +0000 2012",
		"location": "New Delhi", "description": "", "followers_count": 0, "friends_count": 0, "statuses_count": 1}
	return {"id": status_ids[0], "id_str": str(status_ids[0]), "text": text, "created_at": now, "source": "web",
		"truncated": False, "favorited": False, "retweeted": False, "user": user}


if __name__ == "__main__":
	port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
	server = ThreadingHTTPServer(("localhost", port), Handler)
	print("serving on http://localhost:%d/" % port, flush=True)
	server.serve_forever()
